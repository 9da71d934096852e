/*
 * Root of all settings rows. Each row reports a layout id, which serves as its RecyclerView view
 * type.
 */
package app.settings.item;

public abstract class SettingItem {

    public abstract int getViewType();
}
