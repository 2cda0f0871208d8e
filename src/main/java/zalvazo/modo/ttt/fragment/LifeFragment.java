/*
 * Supplies PageFragment with the view model's getSaverAll data, without calling creatingList
 * first.
 */
package zalvazo.modo.ttt.fragment;

import androidx.lifecycle.LiveData;

import java.util.List;

import zalvazo.modo.ttt.assetDTO.MainPOJO;

public class LifeFragment extends PageFragment {

    @Override
    LiveData<List<MainPOJO>> items() {
        return viewModel.getSaverAll();
    }
}
