package com.bradano.pingdiqiliepin.common.bean;

/**
 * One action button of a detail page: operation_key is the server's action key, operation_value
 * the label shown.
 */
public class OperationBeanX {

    private String operation_key;
    private String operation_value;

    public String getOperation_key() {
        return operation_key;
    }

    public void setOperation_key(String operation_key) {
        this.operation_key = operation_key;
    }

    public String getOperation_value() {
        return operation_value;
    }

    public void setOperation_value(String operation_value) {
        this.operation_value = operation_value;
    }
}
