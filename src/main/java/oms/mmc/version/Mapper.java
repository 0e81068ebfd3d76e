package oms.mmc.version;

/**
 * 支付版本（Account 以 KEY_PAY_VERSION 登记的版本类的基类）
 */
public class Mapper extends VersionBase {
}
