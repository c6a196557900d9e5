/*
 * Creates one SearchRepository on the first init() call and returns that same instance on every
 * later call.
 */
package com.obdezo.instagram.data.repository;

import android.arch.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {
    private SearchRepository repository;

    public SearchViewModel() {
    }

    public SearchRepository init() {
        if (repository == null) {
            repository = SearchRepository.create();
        }
        return repository;
    }
}
