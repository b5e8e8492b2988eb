/*
 * Pairs an ExportOptions format code with the text the format combo shows and the extension the
 * export file is given; a plain holder with public fields.
 */
package torrolio;

/**
 * An export file format, as offered in the format combo of the export dialogs.
 */
public class ExportFileType {

    /** ExportOptions.FORMAT_FASTA or ExportOptions.FORMAT_TAB */
    public int fileFormat;
    public String description;
    /** File name extension, without the dot. */
    public String extension;

    public ExportFileType(int fileFormat, String description, String extension) {
        this.fileFormat = fileFormat;
        this.description = description;
        this.extension = extension;
    }

    /**
     * The combo shows the description.
     */
    public String toString() {
        return description;
    }
}
