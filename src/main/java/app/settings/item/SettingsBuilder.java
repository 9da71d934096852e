/*
 * Collects settings items in order through a block-based builder. Each add method creates an item
 * of one kind with its view type already set, runs the caller's block to configure it, then
 * appends it. addSection builds into a nested builder and flattens the result, so a section groups
 * code but adds no row of its own.
 */
package app.settings.item;

import app.res.LayoutIds;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsBuilder {

    /**
     * Items are appended only after their block finishes, so a block that throws leaves no
     * half-configured item in the list.
     */
    public final List<SettingItem> items = new ArrayList<>();


    public final List<SettingItem> getItems() {
        return this.items;
    }

    public final void addSection(Function1<? super SettingsBuilder, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        SettingsBuilder section = new SettingsBuilder();
        block.invoke(section);
        // Section items keep their order and are placed after anything added earlier at this
        // level.
        this.items.addAll(section.items);
    }

    public final void addEmpty(Function1<? super EmptyItem, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        EmptyItem item = new EmptyItem(LayoutIds.view_setting_empty);
        block.invoke(item);
        this.items.add(item);
    }

    public final void addClick(Function1<? super ClickSettingItem, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        ClickSettingItem item = new ClickSettingItem(LayoutIds.view_setting_summary);
        block.invoke(item);
        this.items.add(item);
    }

    public final void addGroup(Function1<? super GroupSettingItem, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        GroupSettingItem item = new GroupSettingItem(LayoutIds.view_setting_group);
        block.invoke(item);
        this.items.add(item);
    }

    public final void addToggle(Function1<? super ToggleSettingItem, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        ToggleSettingItem item = new ToggleSettingItem(LayoutIds.view_setting_toggle);
        block.invoke(item);
        this.items.add(item);
    }
}
