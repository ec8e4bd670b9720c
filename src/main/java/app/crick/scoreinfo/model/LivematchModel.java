package app.crick.scoreinfo.model;

/**
 * One entry of the live-match feed: its id and its "Team A v Team B" description.
 */
public class LivematchModel {
    private String unique_id, description;

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
