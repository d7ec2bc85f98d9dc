package solver;

public final class Ordinals {
    private Ordinals() {
    }

    // Anchor types count from 1 and the switches on them from 0: a type outside 1 to 9 gives a
    // value no case takes.
    public static int of(int type) {
        return type - 1;
    }
}
