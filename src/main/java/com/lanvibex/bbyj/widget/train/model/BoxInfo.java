package com.lanvibex.bbyj.widget.train.model;

/**
 * One red packet of the rain: its award id and the text it carries.
 */
public class BoxInfo {
    private int awardId;
    /**
     * The rain sets it as the packet's content description.
     */
    private String voucher;

    public int getAwardId() {
        return awardId;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
