package app.layout.constraints;

/** A guideline: its anchors also take the centre x (8) or centre y (9) anchor of another widget. */
public class GuideWidget extends Widget {
}
