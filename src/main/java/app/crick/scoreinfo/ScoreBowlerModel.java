package app.crick.scoreinfo;

/**
 * One bowler's scorecard line, kept as the text the server sent.
 */
public class ScoreBowlerModel {
    private String name, over, maiden, run, wicket, eco;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getover() {
        return over;
    }

    public void setover(String over) {
        this.over = over;
    }

    public String getmaiden() {
        return maiden;
    }

    public void setmaiden(String maiden) {
        this.maiden = maiden;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getwicket() {
        return wicket;
    }

    public void setwicket(String wicket) {
        this.wicket = wicket;
    }

    public String geteco() {
        return eco;
    }

    public void seteco(String eco) {
        this.eco = eco;
    }
}
