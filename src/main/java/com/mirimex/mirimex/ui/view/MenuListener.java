package com.mirimex.mirimex.ui.view;

// Listener handed to HistoryPopupView.setOnHistoryPopupListener
public interface MenuListener {
}
