/*
 * Enum with one constant, NightThemChange, sent as an EventBus event.
 */
package com.lorsanex.xinhua_de.bean;

/**
 * EventBus主题消息
 */
public enum EvenBusEnum {
    NightThemChange
}
