/*
 * Supplies PageFragment with the view model's getKillerAll data, after calling creatingList with
 * the fragment's context.
 */
package zalvazo.modo.ttt.fragment;

import androidx.lifecycle.LiveData;

import java.util.List;

import zalvazo.modo.ttt.assetDTO.MainPOJO;

public class KillFragment extends PageFragment {

    @Override
    LiveData<List<MainPOJO>> items() {
        viewModel.creatingList(requireContext());
        return viewModel.getKillerAll();
    }
}
