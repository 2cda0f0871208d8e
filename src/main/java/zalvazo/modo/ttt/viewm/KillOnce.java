/*
 * Every observer is wrapped, and all the wrappers share one pending flag. setValue sets the flag
 * and the first wrapper to run clears it, so only one observer gets each value. Observers that
 * attach or reactivate later get no old value.
 */
package zalvazo.modo.ttt.viewm;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A MutableLiveData that hands each value to an observer once.
 */
public class KillOnce<T> extends MutableLiveData<T> {

    private boolean pending;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (pending) {
                pending = false;
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        pending = true;
        super.setValue(value);
    }
}
