package com.nornevik.solitaire.data;

/**
 * A pile for a single suit, built from ace up to king and capped at 13 cards.
 */
public class FoundationHolder extends CardHolder {
	
	private static final long serialVersionUID = 1L;

	public FoundationHolder(String name,Board b) {
		super(name,b,13);
	}
	
	/**
	 * Checks run in this order: the card must be uncovered, an empty pile takes only an ace, then
	 * the card must be the next rank, of the same suit, and the top card of its current holder.
	 * Every rejection returns false and leaves both piles unchanged.
	 */
	public boolean add(Card card) {
		//non sono scoperta non posso aggiungere al foundation
		if(card.isUncovered()==false)
			return false;
		
		//sono vuoto
		if(this.isEmpty()){
			// An ace placed on an empty pile returns before the source-top check, so whereIam is
			// never read for it.
			if(card.cardValue!=Card.CardValue_ACE)
				return false;
			else{
				//e' un ACE e a me funziona bene
				return super.add(card);
			}
		}
		else{
		//l'ultimo ha un valore del cazzo diverso dal mio
			if(this.lastElement().cardValue+1!=card.cardValue)
				return false;
		}
		
		//sono nel giro giusto ma aggiungo colori diversi a cazzum
			if(this.lastElement().suit!=card.suit)
				return false;
		
			//sono nel giro giusto ma hai bypassato le carte sopra solo per il cazzo di scopa
			// A card in no holder, as in the self-tests below, has nothing above it.
			if(card.whereIam != null && card.whereIam.lastElement()!=card)
				return false;
			
			//aggiungo, entro il numero massimo di carte
			return super.add(card);
	}
	
	
	
	public static void main(String[] args){
		System.out.println("testAddTooManyFailure():      "+(testAddTooManyFailure()?"PASSED":"FAILED"));
		System.out.println("testAddInOrderSuccess():      "+(testAddInOrderSuccess()?"PASSED":"FAILED"));
		System.out.println("testAddOutOfOrderFailure():   "+(testAddOutOfOrderFailure()?"PASSED":"FAILED"));
		System.out.println("testAddFirstNotAceFailure():  "+(testAddFirstNotAceFailure()?"PASSED":"FAILED"));
		System.out.println("testAddFirstAceSuccess():     "+(testAddFirstAceSuccess()?"PASSED":"FAILED"));
		System.out.println("testAddDifferenSuitFailure(): "+(testAddDifferenSuitFailure()?"PASSED":"FAILED"));
	}
	
	/**
	 * Passes only if adding a card after the thirteen diamonds fails.
	 */
	private static boolean testAddTooManyFailure(){
		boolean res=false;
		FoundationHolder ch=new FoundationHolder("name",null);
		
		//testiamo 13 carte
		boolean testResult=true;
		for(int i=1;i<=13;i++){
			testResult= testResult && ch.add(new Card(i))==true;
		}
		
		//aggiungiamo un ALTRI
		testResult = testResult && ch.add(new Card(33)) == true;
		
		//anche se tutto fila liscio e' un esito negativo perche ci sono una carta di troppo.
		if(testResult){
			res=false;
		}
		else{
			res=true;
		}
		
		return res;
	}
	
	
	/**
	 * Passes only if ace to king of diamonds are all accepted in order.
	 */
	private static boolean testAddInOrderSuccess(){
		boolean res=false;
		FoundationHolder ch=new FoundationHolder("name",null);
		
		boolean testResult=true;
		
		//qui abbiamo tests > caso normale FoundationHolder
		//testiamo 13 carte
		for(int i=1;i<=13;i++){
			testResult= testResult && ch.add(new Card(i))==true;
		}
		
		if(testResult){
			res=true;
		}
		else{
			res=false;
		}
		
		return res;
	}
	
	
	
	/**
	 * Card 7 is the seven of diamonds. After ace to five it skips the six, so add must refuse it.
	 */
	private static boolean testAddOutOfOrderFailure(){
		boolean res=false;
		FoundationHolder ch=new FoundationHolder("name",null);
		
		//testiamo 5 carte + 1 a caso
		boolean testResult=true;
		
		for(int i=1;i<=5;i++){
			testResult= testResult && ch.add(new Card(i))==true;
		}
		
		//mettiamo un set à caso tanto siamo giocati
		testResult = testResult && ch.add(new Card(7)) == true;
		
		if(testResult==true){
			res=false;
		}
		else{
			res=true;
		}
		
		return res;
	}

	private static boolean testAddFirstNotAceFailure(){
		FoundationHolder ch=new FoundationHolder("name",null);
		
		return !(ch.add(new Card(2)));
		
	}
	
	private static boolean testAddFirstAceSuccess(){
		FoundationHolder ch=new FoundationHolder("name",null);
		//aggiungo via il primo
		if(ch.add(new Card(1))==false)
			return false;
		
		//testiamo il primo elemento.
		return ch.size()==1;
		
	}

	/**
	 * Card 16 is the three of spades. It is the right rank after the ace and two of diamonds but
	 * the wrong suit.
	 */
	private static boolean testAddDifferenSuitFailure(){
		FoundationHolder ch=new FoundationHolder("name",null);
		
		//aggiungo via il primo
		if(ch.add(new Card(1))==false)
			return false;
		
		if(ch.add(new Card(2))==false)
			return false;
		
		//ma che cazzo provo ad aggiongere caro?
		return !(ch.add(new Card(16))==true);
		
	}
	
	/**
	 * Always solvable, unlike the cache, which must be empty first.
	 */
	public boolean solvable() {
		return true;
	}	

}
