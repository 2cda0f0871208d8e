/*
 * Outer wrapper whose one field holds the InnerDTO item list.
 */
package zalvazo.modo.ttt.assetDTO;

public class MainDTO {

    private InnerDTO innerDTO;

    public InnerDTO getInnerDTO() {
        return innerDTO;
    }
}
