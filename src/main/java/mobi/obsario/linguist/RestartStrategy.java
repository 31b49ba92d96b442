package mobi.obsario.linguist;

/**
 * How the app shows itself again after its language changed.
 */
public interface RestartStrategy {
    void restart();
}
