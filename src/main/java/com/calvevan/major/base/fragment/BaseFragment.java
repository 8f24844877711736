package com.calvevan.major.base.fragment;

import androidx.fragment.app.Fragment;

/**
 * 页面Fragment的基类
 */
public abstract class BaseFragment extends Fragment {
}
