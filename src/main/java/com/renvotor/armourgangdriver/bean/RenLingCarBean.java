/*
 * Vehicle waiting to be claimed, wrapped in a nested car object with type name, plate and driver
 * phone. getCar returns null if it is absent.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 待认领车辆
 */
public class RenLingCarBean {
    private CarBean car;

    public CarBean getCar() {
        return car;
    }

    public static class CarBean {
        private String typeName;
        private String carNumber;
        private String driverPhone;

        public String getTypeName() {
            return typeName;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getDriverPhone() {
            return driverPhone;
        }

    }
}
