/*
 * Spacer row whose view type is fixed at construction. Its height defaults to 200 and is the only
 * value a builder block can change.
 */
package app.settings.item;

public final class EmptyItem extends SettingItem {

    public final int viewType;

    public int height = 200;

    public EmptyItem(int viewType) {
        this.viewType = viewType;
    }


    @Override
    public int getViewType() {
        return this.viewType;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int height) {
        this.height = height;
    }
}
