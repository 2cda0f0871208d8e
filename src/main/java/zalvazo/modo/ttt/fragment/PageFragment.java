/*
 * Each page is a bare ListView backed by an ArrayAdapter whose rows show getFishFilef, with a
 * check mark taken from isFav. The view model is fetched with the activity as its scope, so every
 * page of the activity shares one KillerViewModel. Each value emitted by the subclass's items()
 * replaces the adapter's whole contents. A tap inserts or deletes a KillModel by name, flips the
 * item's flag, redraws the list and then calls getSaver on the view model.
 */
package zalvazo.modo.ttt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import zalvazo.modo.ttt.application.Belado;
import zalvazo.modo.ttt.assetDTO.MainPOJO;
import zalvazo.modo.ttt.tesaract.KillModel;
import zalvazo.modo.ttt.view.MainKillerListener;
import zalvazo.modo.ttt.viewm.KillerViewModel;

/**
 * A page of BeliActivity: lists items by name with their favourite mark; tapping a row marks or unmarks it.
 */
public abstract class PageFragment extends Fragment implements MainKillerListener {

    KillerViewModel viewModel;
    private ArrayAdapter<MainPOJO> adapter;

    /**
     * It is called once from onViewCreated, after viewModel has been set, so implementations may
     * use it.
     */
    abstract LiveData<List<MainPOJO>> items();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ListView(requireContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(KillerViewModel.class);
        adapter = new ArrayAdapter<MainPOJO>(requireContext(), android.R.layout.simple_list_item_checked) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The root of simple_list_item_checked is a CheckedTextView, which is what makes
                // this cast hold.
                CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
                row.setText(getItem(position).getFishFilef());
                row.setChecked(getItem(position).isFav());
                return row;
            }
        };
        ListView list = (ListView) view;
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> {
            MainPOJO item = adapter.getItem(position);
            if (item.isFav())
                killTwo(item, position);
            else
                killOne(item, position);
        });
        // The observer is tied to the view's lifecycle, so updates stop once the view is
        // destroyed. Each emission clears the adapter before adding, so rows from an older list do
        // not pile up.
        items().observe(getViewLifecycleOwner(), pojos -> {
            adapter.clear();
            adapter.addAll(pojos);
        });
    }

    @Override
    public void killOne(MainPOJO one, int killnumber) {
        // The insert runs on the UI thread, which allowMainThreadQueries in Belado permits. The id
        // is generated, so storing a name that is already present adds a second row.
        Belado.getBelado().getKillerDB().killDao().insert(new KillModel(one.getFishFilef()));
        mark(one, true);
    }

    @Override
    public void killTwo(MainPOJO two, int killnumber) {
        // This deletes every row with the name, so duplicate rows all go at once.
        Belado.getBelado().getKillerDB().killDao().delete(two.getFishFilef());
        mark(two, false);
    }

    private void mark(MainPOJO item, boolean fav) {
        item.setFav(fav);
        adapter.notifyDataSetChanged();
        viewModel.getSaver();
    }
}
