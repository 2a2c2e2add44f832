/*
 * Empty base type that response models such as CityJson extend and that HttpCallBackPost.onSuccess
 * receives.
 */
package com.lorrevel.apisflorea.activity.base;

public class BaseResponseData {
    
}
