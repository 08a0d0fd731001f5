package kr.co.callalin.toy.android.ui.baseplate.view;
