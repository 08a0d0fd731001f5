/*
 * Plain holder with public fields. Unlike most models here, it has no base class.
 */
package kr.co.callalin.npaccount.auth.result.model;

/**
 * Whether an SNS is connected: the service's name, its login type and 1 when it is connected.
 */
public class NXAuthConnectionStatus {
    public String name;
    public int type;
    public int isConnect;
}
