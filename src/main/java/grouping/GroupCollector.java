package grouping;

import java.util.ArrayList;

import app.layout.constraints.Widget;

public final class GroupCollector {
    private GroupCollector() {
    }

    // Puts widget in group (and group in list, once), then the widgets anchored to its sides along
    // orientation: 0 is left and right, anything else top and bottom.
    public static void collect(Widget widget, int orientation, ArrayList<DependencyGroup> list, DependencyGroup group) {
        if (!list.contains(group)) {
            list.add(group);
        }
        if (!group.widgets.add(widget)) {
            return;
        }
        if (orientation == 0) {
            widget.leftAnchor.updateDependents(orientation, list, group);
            widget.rightAnchor.updateDependents(orientation, list, group);
        } else {
            widget.topAnchor.updateDependents(orientation, list, group);
            widget.bottomAnchor.updateDependents(orientation, list, group);
        }
    }
}
