package mobi.obsario.linguist;

/**
 * Interface designed to be implemented by Application class.
 * Keeps reference of Linguist object
 */
public interface Translatable {
    /**
     * Must return non-null after init, or Linguist.get throws.
     */
    Linguist getLinguist();
}
