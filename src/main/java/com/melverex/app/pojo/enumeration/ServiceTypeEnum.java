/*
 * The three service types a presenter can read from the app model.
 */
package com.melverex.app.pojo.enumeration;

public enum ServiceTypeEnum {
    HOTEL, FLIGHT, TRAIN_LEYOU
}
