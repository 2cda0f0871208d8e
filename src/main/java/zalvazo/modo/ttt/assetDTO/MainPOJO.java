/*
 * One list item: the name shown in a row and a favourite flag that PageFragment toggles.
 */
package zalvazo.modo.ttt.assetDTO;

public class MainPOJO {

    private String fishFilef;
    private boolean fav;

    public String getFishFilef() {
        return fishFilef;
    }

    public boolean isFav() {
        return fav;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }
}
