package grouping;

import java.util.HashSet;

import app.layout.constraints.Widget;

/** Widgets that depend on each other along one orientation. */
public final class DependencyGroup {
    public final HashSet<Widget> widgets = new HashSet<>();
}
