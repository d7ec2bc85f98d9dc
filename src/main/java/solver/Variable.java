package solver;

/** The solver's unknown for an anchor's position. */
public final class Variable {
    public final int type;
    public float computedValue;

    public Variable(int type) {
        this.type = type;
    }

    public void reset() {
        computedValue = 0f;
    }
}
