/*
 * Loads the bundled maindata.json asset with Gson, keeps its item list in memory and publishes it
 * through killerAll. getSaver then reads stored records from the database, flags each cached item
 * whose file name matches a record as a favourite, and publishes those items through saverAll.
 * creatingList has to run before getSaver, because getSaver walks the cached list it fills. A
 * separately held selected item is kept through setMainPOJO and getMainPOJO.
 */
package zalvazo.modo.ttt.viewm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import zalvazo.modo.ttt.application.Belado;
import zalvazo.modo.ttt.assetDTO.MainDTO;
import zalvazo.modo.ttt.assetDTO.MainPOJO;
import zalvazo.modo.ttt.tesaract.KillModel;

public class KillerViewModel extends ViewModel {

    private MutableLiveData<List<MainPOJO>> killerAll = new KillOnce<>();
    private MutableLiveData<List<MainPOJO>> saverAll = new KillOnce<>();
    private MainPOJO mainPOJO = null;
    private List<MainPOJO> mainPOJOList = null;


    public void creatingList(Context context){
        //creating json to pojo
        String json = null;
        try {
            InputStream inputStream = context.getAssets().open("maindata.json");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            json = new String(bytes, StandardCharsets.UTF_8);

        } catch (IOException e) {
            e.printStackTrace();
        }
        MainDTO mainDTO = new Gson().fromJson(json, MainDTO.class);
        mainPOJOList = mainDTO.getInnerDTO().getMainPOJO();
        killerAll.postValue(mainDTO.getInnerDTO().getMainPOJO());

    }

    public MutableLiveData<List<MainPOJO>> getKillerAll(){
        return killerAll;
    }

    public MutableLiveData<List<MainPOJO>> getSaverAll(){
        return saverAll;
    }

    public MainPOJO getMainPOJO() {
        return mainPOJO;
    }

    public void setMainPOJO(MainPOJO mainPOJO) {
        this.mainPOJO = mainPOJO;
    }

    public void getSaver(){
        List<KillModel> allKilledList = Belado.getBelado().getKillerDB().killDao().getKillers();
        List<MainPOJO> savedList = new ArrayList<>();
        for (KillModel one: allKilledList){
            for ( int i = 0; i<mainPOJOList.size(); i++){
                // Names match ignoring case, and an item matched by several stored records is
                // added once per record.
                if(mainPOJOList.get(i).getFishFilef().equalsIgnoreCase(one.getKill())){
                    // The flag is set on the cached item itself, so it stays set for later reads
                    // of mainPOJOList.
                    mainPOJOList.get(i).setFav(true);
                    savedList.add(mainPOJOList.get(i));
                }
            }
        }

        // postValue hands the list over to the main thread, so this method can run on a background
        // thread.
        saverAll.postValue(savedList);

    }
}
