/*
 * A plain mutable holder of ranking values, all kept as strings, with a getter and setter pair for
 * each of its seven fields; nothing checks or converts the values, so a field left unset reads
 * back as null.
 */
package app.crick.scoreinfo.model;

public class RankingModel {
    /**
     * Points and rank are strings, so numeric sorting or arithmetic needs parsing by the caller.
     */
    private String p_name,p_point,p_rank,record_name,sesonname,sesonkey;

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getP_point() {
        return p_point;
    }

    public void setP_point(String p_point) {
        this.p_point = p_point;
    }

    public String getP_rank() {
        return p_rank;
    }

    public void setP_rank(String p_rank) {
        this.p_rank = p_rank;
    }

    public String getT_point() {
        return t_point;
    }

    public void setT_point(String t_point) {
        this.t_point = t_point;
    }

    private String t_point;

    public String getRecord_name() {
        return record_name;
    }

    public void setRecord_name(String record_name) {
        this.record_name = record_name;
    }

    public String getSesonname() {
        return sesonname;
    }

    public void setSesonname(String sesonname) {
        this.sesonname = sesonname;
    }

    public String getSesonkey() {
        return sesonkey;
    }

    public void setSesonkey(String sesonkey) {
        this.sesonkey = sesonkey;
    }
}
