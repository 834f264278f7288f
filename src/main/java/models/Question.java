package models;

/**
 * A question and the name of its language icon.
 */
public class Question {
    private String svg;
    private String qsn;

    public Question() {
    }

    public Question(String svg, String qsn) {
        this.svg = svg;
        this.qsn = qsn;
    }

    /**
     * The icon as a full resource name, such as "drawable/python".
     */
    public String getSvg() {
        return "drawable/" + svg;
    }

    public String getQsn() {
        return qsn;
    }

    public void setQsn(String qsn) {
        this.qsn = qsn;
    }
}
