package app.crick.scoreinfo;

/**
 * One commentary line, kept as the HTML text the server sent.
 */
public class CommentryModel {
    private String comment;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
