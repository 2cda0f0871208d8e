/*
 * Callback contract reporting an item and a number for two distinct actions.
 */
package zalvazo.modo.ttt.view;

import zalvazo.modo.ttt.assetDTO.MainPOJO;

public interface MainKillerListener {
    void killOne(MainPOJO one, int killnumber);
    void killTwo(MainPOJO two, int killnumber);
}
