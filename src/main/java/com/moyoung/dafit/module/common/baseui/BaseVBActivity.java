/*
 * Base activity that builds its view binding by reflection from the subclass's type argument and
 * sets the binding's root as content. It then calls the initView, initListener and initData hooks
 * in that order. BaseVBFragment reuses the same static inflateBinding.
 */
package com.moyoung.dafit.module.common.baseui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;

public abstract class BaseVBActivity<VB extends ViewBinding> extends AppCompatActivity {
    protected VB binding;

    @SuppressWarnings("unchecked")
    static <VB extends ViewBinding> VB inflateBinding(Object owner, LayoutInflater inflater, ViewGroup parent) {
        // The owner's class must directly extend a parameterized base such as
        // BaseVBActivity<SomeBinding>. Its first type argument is the binding class, whose static
        // inflate(LayoutInflater, ViewGroup) is invoked with a null receiver; reflective failures
        // become IllegalStateException.
        ParameterizedType type = (ParameterizedType) owner.getClass().getGenericSuperclass();
        try {
            return (VB) ((Class<?>) type.getActualTypeArguments()[0])
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                    .invoke(null, inflater, parent);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is made before setContentView and the hooks, so subclasses may use it in all
        // three.
        binding = inflateBinding(this, getLayoutInflater(), null);
        setContentView(binding.getRoot());
        initView();
        initListener();
        initData();
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }
}
