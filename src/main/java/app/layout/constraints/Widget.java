package app.layout.constraints;

/**
 * A laid-out item with an anchor on each side. Anchor types: 1 none, 2 left, 3 top, 4 right,
 * 5 bottom, 6 baseline, 7 centre, 8 centre x, 9 centre y.
 */
public class Widget {
    public final ConstraintAnchor leftAnchor = new ConstraintAnchor(this, 2);
    public final ConstraintAnchor topAnchor = new ConstraintAnchor(this, 3);
    public final ConstraintAnchor rightAnchor = new ConstraintAnchor(this, 4);
    public final ConstraintAnchor bottomAnchor = new ConstraintAnchor(this, 5);
    // 8 marks a gone widget
    public int visibility = 0;
    public boolean hasBaseline;
    public String debugName;
}
