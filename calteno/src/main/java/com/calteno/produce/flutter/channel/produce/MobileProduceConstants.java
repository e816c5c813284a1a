/*
 * Shared strings for the matrix list channel: the route path, the reply keys, and the method and
 * event names, some of which MatrixListServiceImpl repeats as literals.
 */
package com.calteno.produce.flutter.channel.produce;

public interface MobileProduceConstants {

    /**
     * Same value as the route path on MatrixListServiceImpl.
     */
    String METHOD_CHANNEL_NAME = "/internal/matrixList";

    String DATA = "data";

    String RESULT = "result";

    /**
     * 获取账号列表
     */
    String METHOD_GET_MATRIX_LIST = "getMatrixList";

    /**
     * 获取当前账号
     */
    String METHOD_GET_CURRENT_MATRIX_ACCOUNT = "getCurrentMatrixAccount";

    /**
     * 请求矩阵号列表
     */
    String METHOD_REQUEST_MATRIX_LIST = "requestMatrixList";

    /**
     * 矩阵号变化的通知
     */
    String METHOD_NOTIFY_MATRIX_LIST_UPDATE = "onMatrixListChanged";

    /**
     * 通知用户选择账号
     */
    String METHOD_NOTIFY_MATRIX_ACCOUNT_SELECT = "matrixAccountSelect";
}
