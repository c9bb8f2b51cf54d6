package com.jaltavo.paotu.game;

/**
 * 支付成功事件
 */
public class EventPaySuccess {
}
