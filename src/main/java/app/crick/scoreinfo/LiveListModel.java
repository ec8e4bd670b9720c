package app.crick.scoreinfo;

/**
 * One match of a match list, every value kept as the text the server sent.
 */
public class LiveListModel {
    private String matchId, team1, team2, team1id, team2id, team1img, team2img, matchtype,
            matchnumber, grounddetail, date, batsmanid, bowlingid;

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getTeam1id() {
        return team1id;
    }

    public void setTeam1id(String team1id) {
        this.team1id = team1id;
    }

    public String getTeam2id() {
        return team2id;
    }

    public void setTeam2id(String team2id) {
        this.team2id = team2id;
    }

    public String getTeam1img() {
        return team1img;
    }

    public void setTeam1img(String team1img) {
        this.team1img = team1img;
    }

    public String getTeam2img() {
        return team2img;
    }

    public void setTeam2img(String team2img) {
        this.team2img = team2img;
    }

    public String getMatchtype() {
        return matchtype;
    }

    public void setMatchtype(String matchtype) {
        this.matchtype = matchtype;
    }

    public String getMatchnumber() {
        return matchnumber;
    }

    public void setMatchnumber(String matchnumber) {
        this.matchnumber = matchnumber;
    }

    public String getGrounddetail() {
        return grounddetail;
    }

    public void setGrounddetail(String grounddetail) {
        this.grounddetail = grounddetail;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBatsmanid() {
        return batsmanid;
    }

    public void setBatsmanid(String batsmanid) {
        this.batsmanid = batsmanid;
    }

    public String getBowlingid() {
        return bowlingid;
    }

    public void setBowlingid(String bowlingid) {
        this.bowlingid = bowlingid;
    }
}
