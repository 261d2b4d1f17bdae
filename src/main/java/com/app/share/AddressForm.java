/*
 * Address form holding address, zip code and region text plus two int fields. getMode and setMode
 * read and write the status field, while getStatus and setStatus use the mode field. So getStatus
 * returns -1 until setStatus is called, and getMode starts at 0.
 */
package com.app.share;

import com.app.model.form.Form;

public class AddressForm extends Form {

    private String address;
    private String zipCode;
    private String region;
    private int mode = -1;
    private int status; //status

    public int getMode() {
        return status;
    }


    public void setMode(int mode) {
        this.status = mode;
    }

    public int getStatus() {
        return mode;
    }

    public void setStatus(int status) {
        this.mode = status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }


}
