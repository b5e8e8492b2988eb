package torrolio;

/**
 * The design server's addresses, as far as this client shows them.
 */
public class OwzServer implements DataConst {

    /**
     * The web page that the second reference ends with.
     */
    public String webPageUrl = REFOLIGOWIZ2.substring(REFOLIGOWIZ2.lastIndexOf('\n') + 1);
}
