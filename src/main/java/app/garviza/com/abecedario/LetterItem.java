/*
 * Holds one drawable resource id that LetterAdapter shows as a grid cell.
 */
package app.garviza.com.abecedario;

public class LetterItem {
    public int drawableId;

    public LetterItem(int drawableId) {
        this.drawableId = drawableId;
    }

    public int getDrawableId() {
        return drawableId;
    }
}
