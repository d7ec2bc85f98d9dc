package app.viewmodel

// The view model of screens that make no requests of their own.
class AppViewModel : BaseViewModel()
