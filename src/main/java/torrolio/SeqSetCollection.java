package torrolio;

import java.util.ArrayList;

/**
 * A project's sequence sets in order. Its elements are SeqSet.
 */
public class SeqSetCollection extends ArrayList {
}
