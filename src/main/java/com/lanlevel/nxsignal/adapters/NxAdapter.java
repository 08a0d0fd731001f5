/*
 * Abstract broadcast-receiving base for event adapters: subclasses supply start, isEnabled and
 * event, and can use retrieveValuesForAllParameters to map an event's parameters onto configured
 * column names. The default onReceive ignores every broadcast, so only subclasses that override it
 * react to one.
 */
package com.lanlevel.nxsignal.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlevel.nxsignal.config.NxAdapterColumnSpec;
import com.lanlevel.nxsignal.event.NxEvent;

import java.util.HashMap;
import java.util.Map;

public abstract class NxAdapter extends BroadcastReceiver
{

    protected static final String TAG = "NxAdapter";

    /**
     * Stays empty unless a subclass assigns it; NxAdapterManager keys its registry by this value,
     * so it must be set before the adapter is added.
     */
    protected String adapterName = "";



    @Override
    public void onReceive(Context context, Intent intent)
    {
    }

    abstract public void start();
    
    abstract public boolean isEnabled();
    
    abstract public void event(NxEvent event);
    
    /**
     * Every key of specMap appears in the result. A non-null overwrite value wins; otherwise the
     * value is read from the event's parameters under the spec's source key. With a null spec or
     * neither setting, the key maps to null. Example: a spec with source "level" and event
     * parameters {level=5} gives {columnName=5}.
     */
    protected Map<String,Object> retrieveValuesForAllParameters(Map<String,NxAdapterColumnSpec> specMap, NxEvent event)
    {                                                         
        Map<String,Object> parameterValues = new HashMap<>();
        
        for (String parameterName : specMap.keySet())
        {
            NxAdapterColumnSpec spec = specMap.get(parameterName);
            Object value = null;
            
            if (spec != null)
            {
                if (spec.getOverwriteParameterValue() != null)
                {
                    value = spec.getOverwriteParameterValue();
                }
                else
                {
                    if (spec.getParameterValueSource() != null)
                    {
                        String target = spec.getParameterValueSource();
                        value = event.getParameters().get(target);
                    }
                }
            }
                       
            parameterValues.put(parameterName,value);        
        }
    
        return parameterValues;
    }
    
    
    /**
     * A newKey absent from newDictionary stores null under originalKey rather than removing the
     * entry.
     */
    protected void replaceParameterValue(Map<String,Object> originalDictionary, String originalKey,
                                        Map<String,Object> newDictionary, String newKey)
    {
        Object obj = newDictionary.get(newKey);
        originalDictionary.put(originalKey,obj);
    }


    public String getAdapterName()
    {
        return adapterName;
    }
}
