package uievent

import actions2.Action

//a tag interface that used to group all UI event objects
sealed interface UiEvent : Action
