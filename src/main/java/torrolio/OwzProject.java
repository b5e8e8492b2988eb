/*
 * Holds one design query together with the paths of its .owz and .owp files; the sequence sets are
 * reached only through the query.
 */
package torrolio;

/**
 * A design project: its query and the files it was read from.
 */
public class OwzProject {

    private OwzQuery query;
    private String owzFileStr;
    private String owpFileStr;

    /**
     * A file the project does not have is given as "".
     */
    public OwzProject(OwzQuery query, String owzFileStr, String owpFileStr) {
        this.query = query;
        this.owzFileStr = owzFileStr;
        this.owpFileStr = owpFileStr;
    }

    public OwzQuery getQuery() {
        return query;
    }

    /**
     * The query's own collection, so that the export and its header read the same sets.
     */
    public SeqSetCollection getSeqSetCollection() {
        return query.getSeqSetCollection();
    }

    public String getOwzFileStr() {
        // The tests show export file names proposed from this path's base name, such as
        // demo.oligos.fsa for /designs/demo.owz.
        return owzFileStr;
    }

    public String getOwpFileStr() {
        return owpFileStr;
    }
}
