package com.quamera.jiakao.cmy.vip.datemodel;

/**
 * Answer that carries only the status code.
 */
public class TaskResult extends AbstractBaseData {
}
