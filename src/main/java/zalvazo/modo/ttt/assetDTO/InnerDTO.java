/*
 * Holds the list of MainPOJO items wrapped inside a MainDTO.
 */
package zalvazo.modo.ttt.assetDTO;

import java.util.List;

public class InnerDTO {

    private List<MainPOJO> mainPOJO;

    public List<MainPOJO> getMainPOJO() {
        return mainPOJO;
    }
}
