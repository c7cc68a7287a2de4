/*
 * Holds one outlet's record as fifteen String fields, each with a plain getter and setter and no
 * checks. No constructor is declared, so every field starts null and is filled one setter at a
 * time. Values such as discharge, gca, cca and crest_RL are kept as text. Callers must parse them
 * and handle null or non-numeric content before any calculation.
 */
package com.seldelin.pitb.irrigationwatch.communication.network.reponse;

public class OutletData {
    private String side;
    /**
     * side and type are free text here, and nothing in this class limits them to a fixed set of
     * values.
     */
    private String type;
    private String discharge;
    private String gca;
    private String cca;
    private String dia;
    /**
     * y, h and h1 are stored as given and returned unchanged by getY, getH and getH1.
     */
    private String y;
    private String h;
    private String h1;
    private String crest_RL;
    private String mmh;
    private String imis_code;
    private String rd;
    /**
     * outlets_id, imis_code and srno are separate identifiers held side by side, and this class
     * neither links nor cross-checks them.
     */
    private String outlets_id;
    private String srno;

    public String getOutlets_id() {
        return outlets_id;
    }

    public void setOutlets_id(String outlets_id) {
        this.outlets_id = outlets_id;
    }

    public String getImis_code() {
        return imis_code;
    }

    public void setImis_code(String imis_code) {
        this.imis_code = imis_code;
    }

    public String getRd() {
        return rd;
    }

    public void setRd(String rd) {
        this.rd = rd;
    }

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDischarge() {
        return discharge;
    }

    public void setDischarge(String discharge) {
        this.discharge = discharge;
    }

    public String getDia() {
        return dia;
    }

    public void setDia(String dia) {
        this.dia = dia;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getH() {
        return h;
    }

    public void setH(String h) {
        this.h = h;
    }

    public String getH1() {
        return h1;
    }

    public void setH1(String h1) {
        this.h1 = h1;
    }

    public String getCrest_RL() {
        return crest_RL;
    }

    public void setCrest_RL(String crest_RL) {
        this.crest_RL = crest_RL;
    }

    public String getMmh() {
        return mmh;
    }

    public void setMmh(String mmh) {
        this.mmh = mmh;
    }

    public String getGca() {
        return gca;
    }

    public void setGca(String gca) {
        this.gca = gca;
    }

    public String getCca() {
        return cca;
    }

    public void setCca(String cca) {
        this.cca = cca;
    }

    public String getSrno() {
        return srno;
    }

    public void setSrno(String srno) {
        this.srno = srno;
    }
}
