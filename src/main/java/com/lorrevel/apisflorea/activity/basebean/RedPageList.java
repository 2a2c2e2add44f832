/*
 * Serializable response holder that adds a list of RedPage entries to the shared BaseResponseData
 * fields, stored and returned as given.
 */
package com.lorrevel.apisflorea.activity.basebean;

import com.lorrevel.apisflorea.activity.base.BaseResponseData;
import com.lorrevel.apisflorea.model.RedPage;

import java.io.Serializable;
import java.util.List;

public class RedPageList
        extends BaseResponseData
        implements Serializable
{

    private List<RedPage> list;

    public List<RedPage> getList ( )
    {
        return list;
    }

    public void setList ( List<RedPage> list )
    {
        this.list = list;
    }
}
