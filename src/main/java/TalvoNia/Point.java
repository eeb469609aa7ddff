package TalvoNia;

/**
 * A board cell position.
 */
public class Point {
    int x, y;

    public Point() {
    }
}
